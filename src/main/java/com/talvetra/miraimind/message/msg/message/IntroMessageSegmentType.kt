/*
 * Maps the segment type codes 1 to 4 to enum constants and looks a constant up by its code.
 */
package com.talvetra.miraimind.message.msg.message

enum class IntroMessageSegmentType(
    val segType: Int
) {
    NARRATION(1),  // 旁白
    NPC(2),  // NPC
    BOT(3),  // BOT
    USER(4);

    companion object {

        /**
         * 查找段落类型
         * @param segType 1:旁白；2:NPC；3:BOT；4:用户
         */
        fun findBySegType(segType: Int): IntroMessageSegmentType? {
            // Scans the entries in order; an unknown code such as 5 returns null.
            return entries.find { it.segType == segType }
        }
    }
}
