/*
 * Wraps one GenerateImageResult in a data class, so equality follows the result.
 */
package com.talvetra.miraimind.event

import com.talvetra.miraimind.account.bean.GenerateImageResult

data class EnhanceUploadImageEvent(val result: GenerateImageResult)
