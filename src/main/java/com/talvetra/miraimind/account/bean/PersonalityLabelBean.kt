/*
 * Bundles the list of PersionLabelBean groups with one CreateInfo value.
 */
package com.talvetra.miraimind.account.bean

data class PersonalityLabelBean(
    val list: List<PersionLabelBean>,
    val createInfo: CreateInfo
)
