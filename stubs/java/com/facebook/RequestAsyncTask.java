/* Stand-in for the Facebook SDK's RequestAsyncTask: runs its requests locally, each completion posted to the main Looper. */
package com.facebook;

public class RequestAsyncTask {

	private final Request[] requests;

	public RequestAsyncTask(Request... requests) {
		this.requests = requests;
	}

	public void execute() {
		for (Request request : requests) {
			request.executeAsync();
		}
	}
}
