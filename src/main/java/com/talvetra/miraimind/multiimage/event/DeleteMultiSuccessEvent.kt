/*
 * Event holding two required string ids; both stay reassignable after construction.
 */
package com.talvetra.miraimind.multiimage.event

class DeleteMultiSuccessEvent(
  var botId: String,
  var albumId: String
) {
}
