/*
 * Holds a single immutable message id string and nothing else.
 */
package com.talvetra.miraimind.message.msg

class MsgIdCarrier(val msgId: String)
