/* Stand-in for Amazon GameCircle's SubmitScoreResponse: the result of a score submission (always without error here). */
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.RequestResponse;

public class SubmitScoreResponse implements RequestResponse {

	@Override
	public boolean isError() {
		return false;
	}
}
