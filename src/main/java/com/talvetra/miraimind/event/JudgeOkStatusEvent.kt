/*
 * Non-data class whose fromGender flag defaults to false, with equality by reference.
 */
package com.talvetra.miraimind.event

class JudgeOkStatusEvent(
    val fromGender: Boolean = false
)
