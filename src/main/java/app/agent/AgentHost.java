package app.agent;

import android.content.Context;

import com.aliyun.auikits.aiagent.b_2;

/**
 * Passes context and namespace through to b_2 unchanged.
 */
public class AgentHost extends b_2 {
    public AgentHost(Context context, String namespace) {
        super(context, namespace);
    }
}
