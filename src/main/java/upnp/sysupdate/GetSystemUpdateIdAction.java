/*
 * Subclasses implement onSystemUpdateId. The constructor looks up the action by name on the given
 * service, and execute converts its output or reports a failure.
 */
package upnp.sysupdate;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.types.ErrorCode;

import upnp.action.ActionCall;
import upnp.callback.ActionCallbackBase;
import upnp.model.ServiceModel;

/**
 * Invokes the GetSystemUpdateID action and hands the parsed "Id" output to {@link #onSystemUpdateId}.
 */
public abstract class GetSystemUpdateIdAction extends ActionCallbackBase {

    public GetSystemUpdateIdAction(ServiceModel service) {
        super(new ActionCall(service.getAction("GetSystemUpdateID")));
    }

    @Override
    public void execute(ActionCall invocation) {
    	
    	long id = 0;
    	
        boolean success = false;
        try {
            // Any error, such as a missing Id output, a null value or non-numeric text like "abc",
            // is recorded on the invocation as ACTION_FAILED and passed to failure with a null
            // message. onSystemUpdateId is then not called.
            String sid = invocation.getOutput("Id").getValue().toString();
            id = Long.valueOf(sid);
            success = true;

        } catch (Exception ex) {
            invocation.setFailure(
                new ActionException(
                    ErrorCode.ACTION_FAILED,
                    "Can't parse GetSystemUpdateID response: " + ex,
                    ex
                )
            );
            failure(invocation, null);
        }

        // The success flag keeps the callback outside the try, so an exception thrown by a
        // subclass's onSystemUpdateId is not reported as a parse failure.
        if (success)
            onSystemUpdateId(invocation, id);
    }

    public abstract void onSystemUpdateId(ActionCall invocation, long id);

}
