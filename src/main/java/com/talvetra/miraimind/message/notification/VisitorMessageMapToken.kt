/*
 * Captures the generic map type Gson needs to rebuild stored visitor messages.
 */
package com.talvetra.miraimind.message.notification

import com.google.gson.reflect.TypeToken

class VisitorMessageMapToken : TypeToken<HashMap<String, VisitorMessage>>()
