package app.agent;

import android.content.Context;

import com.aliyun.auikits.aiagent.ARTCAICallEngineImpl;

/**
 * Passes context and namespace through to ARTCAICallEngineImpl unchanged.
 */
public class AgentHost extends ARTCAICallEngineImpl {
    public AgentHost(Context context, String namespace) {
        super(context, namespace);
    }
}
