/*
 * Wraps one read-only message id; no other state or behavior.
 */
package com.talvetra.miraimind.message.msg

class MsgIdHolder(val msgId: String)
