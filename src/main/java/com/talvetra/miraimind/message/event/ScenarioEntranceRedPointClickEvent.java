package com.talvetra.miraimind.message.event;

/**
 * 场景入口红点被点击
 */
public final class ScenarioEntranceRedPointClickEvent {
}
