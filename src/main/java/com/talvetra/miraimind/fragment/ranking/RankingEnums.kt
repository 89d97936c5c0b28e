package com.talvetra.miraimind.fragment.ranking

/** The two rankings: text is the tab title, httpParam the rankId the server takes. */
enum class RankTypeEnum(val text: String, val httpParam: String) {
    CREATORS("Creators", "creators"),
    CHARACTERS("Characters", "characters")
}

/** Sort options of the creators ranking (tabsId). */
enum class RankCreatorEnum(val text: String, val httpParam: String) {
    MONTHLY("Monthly", "monthly"),
    FOLLOWERS("Followers", "followers")
}

/** Sort options of the characters ranking (tabsId). */
enum class RankCharacterEnum(val text: String, val httpParam: String) {
    MESSAGES("Messages", "messages"),
    POPULARITY("Popularity", "popularity")
}
