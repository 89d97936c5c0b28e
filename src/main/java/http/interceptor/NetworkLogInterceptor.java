/*
 * Interceptor that runs the task check and the network check of the shared OkDownload policy, then
 * executes the chain's connection and returns its response.
 */
package http.interceptor;

import androidx.annotation.NonNull;

import connection.Connection;

import download.OkDownload;

import interceptors.HttpInterceptors;

import java.io.IOException;

import pipeline.Chain;

public class NetworkLogInterceptor implements HttpInterceptors.Interceptor {


	@NonNull
	@Override
	public Connection.HttpResponse2 intercept(Chain chain) throws IOException {

		OkDownload.getInstance().getNetworkPolicy().checkTask(chain.getTask());
		OkDownload.getInstance().getNetworkPolicy().checkNetwork();

		return chain.getConnection().execute();
	}

}
