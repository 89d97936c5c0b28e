/*
 * Carries a character-creation entry with required id, title, icon and themes; only
 * multiRoleCreateGoto is var, so it alone can change after construction.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class CreateCharacterBean(
      val id: String,
      val title: String,
      val subTitle: String? = null,
      val icon: String,
      val themes: List<CreateTheme>,
      val themeTabs: List<ThemeTabBean>? = null,
      val warningText: String?,
      val characterConfig: CharacterConfig?,
      var multiRoleCreateGoto:String? = null
)
