/*
 * Wraps a list of ChatToolBean items as one data-class value.
 */
package com.talvetra.miraimind.message.msg

import com.talvetra.miraimind.message.msg.bean.ChatToolBean

data class LongPressDataList(val list: List<ChatToolBean>)
