package webbridge

interface WebBridge {
    /**
     * Returns null when no page is currently attached.
     */
    fun getCurrentPage(): WebPage?
    fun getBridgeId(): String?

    fun buildUrl(params: HashMap<String, String>): String?

    /**
     * 获取一段初始化的js脚本
     *
     * @param params 参数集合，如外部业务业务可能会用到的参数
     * @return 一段初始化的js脚本
     */
    fun buildScript(params: HashMap<String, String>): String?

    /**
     * 调用某个js-function
     *
     * @param functionName 方法名称
     * @param arguments    参数
     */
    fun callJs(functionName: String?, arguments: String?) {}

    /**
     * Returns the response body as text, or null when there is none.
     */
    fun httpPostString(url: String?, headers: Map<String,String>?, params: Map<String, String>?): String?

    /**
     * 释放webBridge
     */
    fun release() {}

    /**
     * Default does nothing; implementations that support injection override it.
     */
    fun injectScript(pageID: String, injectScriptCode: String) {}
}
