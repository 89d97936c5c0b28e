/*
 * Single-method contract for setup code that receives a non-null Android Context.
 */
package app.init;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * 定义一个带有Context参数的初始化器接口
 */
public interface ContextInitializer {

    void initialize(@NotNull Context context);

}
