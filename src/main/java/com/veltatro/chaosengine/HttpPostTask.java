/*
 * Sends an HTTP POST on an AsyncTask worker thread and hands a string back to the activity.
 * params[0] is the address and params[1] the query string, joined with "?", so "base" and "a=1"
 * give "base?a=1". A 200 response returns its body; any other status or an I/O failure returns a
 * small JSON object with status "KO". onPostExecute runs on the UI thread and stores the string in
 * activity.httpResult, setting httpResultPending with it.
 */
package com.veltatro.chaosengine;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class HttpPostTask extends AsyncTask<String, Void, String> {

  final cMyActivity activity;

  HttpPostTask(cMyActivity activity) {
    this.activity = activity;
  }
  @Override
  protected String doInBackground(String... params) {
    return postRequest(params);
  }

  protected String postRequest(String... params) {
    HttpClient httpclient = new DefaultHttpClient();
    // Both params must be present; fewer than two throws ArrayIndexOutOfBoundsException before any
    // request is made.
    String fullurl = params[0] + "?" + params[1];
    HttpPost httppost = new HttpPost(fullurl);
    httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
    httppost.setHeader("Accept", "application/json");

    try {

      HttpResponse response = httpclient.execute(httppost);
      int status = response.getStatusLine().getStatusCode();
      if (status == 200) {

        String data = cJNILib.readStreamToString(response.getEntity().getContent()).toString();
        return data;
      }else {
        // A 404, for example, yields {"status":"KO","error":"status code not 200 : 404"}.
        return "{\"status\":\"KO\",\"error\":\"status code not 200 : " + status + "\"}";
      }
    } catch (ClientProtocolException e) {
      Log.e("ChaosEngine", "HTTP Error: " + e.getMessage());
    } catch (IOException e) {
      Log.e("ChaosEngine", "HTTP Error: " + e.getMessage());
    }
    // Reached only after one of the caught exceptions.
    return  "{\"status\":\"KO\",\"error\":\"Unknow Error\"}";
  }

  @Override
  protected void onPostExecute(String result) {

    this.onResponse(result);
  }
  protected void onResponse(String response) {
    if (response != null) {
      // Every response, successful ones included, is stored in httpResult with
      // httpResultPending set.
      activity.httpResultPending = true;
      activity.httpResult = response;
    } else {
      activity.httpResultPending = true;
      activity.httpResult = "{\"status\":\"KO\"}";
    }
  }
}
