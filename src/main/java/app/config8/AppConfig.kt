package app.config8

/**
 * The request a web-package config task (app.task.BaseTask) is made with: whether its package is
 * enabled, which the task hands to the update check.
 */
class AppConfig(val isEnabled: Boolean)
