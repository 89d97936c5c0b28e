package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int fastScrollEnabled = 2130969215;
        public static int fastScrollHorizontalThumbDrawable = 2130969216;
        public static int fastScrollHorizontalTrackDrawable = 2130969217;
        public static int fastScrollVerticalThumbDrawable = 2130969218;
        public static int fastScrollVerticalTrackDrawable = 2130969219;
        public static int layoutManager = 2130969478;
        public static int recyclerViewStyle = 2130969855;
        public static int reverseLayout = 2130969873;
        public static int spanCount = 2130970074;
        public static int stackFromEnd = 2130970087;

        private attr() {
        }
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131165524;
        public static int fastscroll_margin = 2131165525;
        public static int fastscroll_minimum_range = 2131165526;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165582;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165583;
        public static int item_touch_helper_swipe_escape_velocity = 2131165584;

        private dimen() {
        }
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation = 2131362652;

        private id() {
        }
    }

    public static final class styleable {
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_adapter = 3;
        public static int RecyclerView_fastScrollEnabled = 4;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 5;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 6;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static int RecyclerView_layoutManager = 9;
        public static int RecyclerView_reverseLayout = 10;
        public static int RecyclerView_spanCount = 11;
        public static int RecyclerView_stackFromEnd = 12;
        public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130968641, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969478, 2130969873, 2130970074, 2130970087};

        private styleable() {
        }
    }
}
