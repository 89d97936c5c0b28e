package com.talvetra.miraimind.account.bean

/**
 * 角色图片类实体类
 */
class CharacterInfoImageBean(var imageUrl: String) : CharacterInfoBean() {

}
