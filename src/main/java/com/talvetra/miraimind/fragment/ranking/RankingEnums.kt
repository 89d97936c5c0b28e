/*
 * Holds the ranking types and their sort options, each pairing a tab title with the value the
 * server takes.
 */
package com.talvetra.miraimind.fragment.ranking

/** The two rankings: text is the tab title, httpParam the rankId the server takes. */
enum class RankTypeEnum(val text: String, val httpParam: String) {
    /**
     * rankId is sent in lowercase, while the tab title is capitalised.
     */
    CREATORS("Creators", "creators"),
    CHARACTERS("Characters", "characters")
}

/**
 * Sort options of the creators ranking (tabsId). The server's values are words in the form of the
 * remote config's default creator filter ("Recommend"), so each is sent as its title.
 */
enum class RankCreatorEnum(val text: String, val httpParam: String) {
    MONTHLY("Monthly", "Monthly"),
    FOLLOWERS("Followers", "Followers")
}

/** Sort options of the characters ranking (tabsId), sent in the same form as the creators' ones. */
enum class RankCharacterEnum(val text: String, val httpParam: String) {
    MESSAGES("Messages", "Messages"),
    POPULARITY("Popularity", "Popularity")
}
