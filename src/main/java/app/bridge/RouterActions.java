/*
 * Groups action-name suffixes by feature. Each value starts with a dot, so it is meant to be
 * appended to a prefix that does not end in one.
 */
package app.bridge;

/**
 * Action name suffixes.
 */
public interface RouterActions {

    // --- Block actions ---
    interface BlockActions {
        /**
         * The add value orders its words differently from the delete value, so copy the strings
         * exactly.
         */
        String BLOCK_SHOW_ACTION = ".action.show.block";
        String BLOCK_DELETE_ACTION = ".action.blocklist.delete.block";
        String BLOCK_ADD_ACTION = ".action.blocklist.block.add";
    }

    // --- MainTab click push ---
    interface MainTabActions {
        String CLICK_PUSH_TO_MAINTAB_ACTION = ".action.click_push_to_maintab";
    }

    // --- Gene actions ---
    interface GeneActions {
        String GENE_UPDATE_COUNT_ACTION = ".action.find.gene.update_count";
    }

    // --- Keyboard actions ---
    interface KeyboardActions {
        String KEYBOARD_STATUS_CHANGE_ACTION = ".action.keyboard.status_change";
    }
}
