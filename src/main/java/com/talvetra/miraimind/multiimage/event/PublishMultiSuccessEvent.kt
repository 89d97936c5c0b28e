/*
 * Event whose mutable action defaults to "publish"; source is read-only with a default.
 */
package com.talvetra.miraimind.multiimage.event

class PublishMultiSuccessEvent(
  var action: String = "publish",
  val source:String = ""
) {
}
