package com.talvetra.miraimind.feed

import android.view.View
import android.widget.TextView
import com.talvetra.miraimind.main.bean.SearchTabBean

/**
 * 存储单个动态创建的Tab相关信息
 */
data class DynamicTabInfo(
    val tabHolderView: View,             // Tab整体容器
    val titleView: TextView,        // Tab文字
    val indicatorView: View,           // 底部指示器
    val redDotBadge: View,          // 红色小圆点
    val tabData: SearchTabBean    // 对应的搜索结果数据
)
