/*
 * Sends data to an HTTP server by POST using Apache HttpClient and returns the response body as
 * text. One overload sends a string body to a URL with an extra query parameter added. The other
 * uploads a local file as gzip content to a URL left unchanged. Each call builds its own client
 * with 20-second connect and read timeouts and redirects on, and shuts that client down before
 * returning, so calls share no state. Any exception is logged and turns the result into the
 * literal "error".
 */
package com.belvitec.tools;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpTool {
	
	
	/**
	 * Posts body to url and returns the reply decoded as UTF-8; it returns "" only if the reply
	 * body itself is empty.
	 */
	@SuppressWarnings("deprecation")
	public static String HttpPost(boolean isCMWAP, String url,String userAgent,String body) {
		String strResult = "";
		HttpClient httpClient = null;
		// Joining with '&' expects url to already carry a query string, e.g. ".../p?a=1" becomes
		// ".../p?a=1&isrsa=0".
		url += "&isrsa=0";
		try
		{
			// Timeouts are in milliseconds, so 20*1000 is 20 seconds to connect and 20 seconds for
			// each wait on the socket; the buffer is 8192 bytes.
			HttpParams httpParams = new BasicHttpParams();
	        //連接時間
	        HttpConnectionParams.setConnectionTimeout(httpParams, 20*1000);
	        //Socket塞取時間
	        HttpConnectionParams.setSoTimeout(httpParams, 20*1000);
	        //Socket緩存大小
	        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
	        //設置是否跳轉
	        HttpClientParams.setRedirecting(httpParams, true);
			httpClient = new DefaultHttpClient(httpParams);
			HttpPost m_Post = new HttpPost(url);
			StringEntity m_StringEntity = new StringEntity(body);
			
			m_Post.setEntity(m_StringEntity);
			HttpResponse httpResponse = httpClient.execute(m_Post);  
			// The status code is only logged, not checked, so the body of a 404 or 500 reply is
			// returned the same way as a successful one.
			strResult = EntityUtils.toString(httpResponse.getEntity() ,"utf-8");
			MyLog.d(Constant.LogTag,"   \tHttpPost.resCode = "+httpResponse.getStatusLine().getStatusCode());
		}catch(UnsupportedEncodingException e)
		{
			// Every catch branch returns "error", so callers cannot tell a failure from a server
			// that actually replied "error".
			strResult="error";
			MyLog.e(Constant.LogTag,"\t\t"+e);
			MyLog.d(Constant.LogTag,"\terror:"+e.getMessage());
		}catch(ClientProtocolException e)
		{
			strResult="error";
			MyLog.e(Constant.LogTag,"\t\t"+e);
			MyLog.d(Constant.LogTag,"\terror:"+e.getMessage());
		}catch(IOException e)
		{
			strResult="error";
			MyLog.e(Constant.LogTag,"\t\t"+e);
			MyLog.d(Constant.LogTag,"\terror:"+e.getMessage());
		}catch(Exception e)
		{
			strResult = "error";
			MyLog.e(Constant.LogTag,"\t\t"+e);
			MyLog.d(Constant.LogTag,"\terror:"+e.getMessage());
		}finally
		{
			// httpClient is still null only if an exception happened before it was built; shutting
			// down releases the sockets of this call's own client.
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}
		return strResult;
	}	

	/**
	 * Uploads the file at filepath as the request body and returns the reply as UTF-8 text, with
	 * the same timeouts, error result and shutdown as the string overload.
	 */
	public static String HttpPost(String url,String filepath) {
		String strResult = "";
		HttpClient httpClient = null;
		try
		{
			HttpParams httpParams = new BasicHttpParams();
	        //連接時間
	        HttpConnectionParams.setConnectionTimeout(httpParams, 20*1000);
	        //Socket塞取時間
	        HttpConnectionParams.setSoTimeout(httpParams, 20*1000);
	        //Socket緩存大小
	        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
	        //設置是否跳轉
	        HttpClientParams.setRedirecting(httpParams, true);
			httpClient = new DefaultHttpClient(httpParams);
			
			HttpPost m_Post = new HttpPost(url);
			File file = new File(filepath);
            // File.length() gives 0 for a missing file, so this log line shows that before the
            // upload fails and "error" is returned.
            MyLog.d(Constant.LogTag,"\tfile.  = "+file.getName()+","+file.length());
            // The bytes go out as they are on disk; the gzip content type means the file is
            // expected to be compressed already.
            FileEntity entity = new FileEntity(file, "application/x-gzip; charset=\"UTF-8\"");
            m_Post.setEntity(entity);
            HttpResponse httpResponse = httpClient
            .execute(m_Post);
            strResult = EntityUtils.toString(httpResponse.getEntity() ,"utf-8");
			MyLog.d(Constant.LogTag,"\tresCode = "+httpResponse.getStatusLine().getStatusCode());
		}catch(UnsupportedEncodingException e)
		{
			strResult="error";
			MyLog.e(Constant.LogTag,"\t\t"+e);
			MyLog.d(Constant.LogTag, "\thttppost file error:"+e.getMessage());
		}catch(ClientProtocolException e)
		{
			strResult="error";
			MyLog.e(Constant.LogTag,"\t\t"+e);
			MyLog.d(Constant.LogTag, "\thttppost file error:"+e.getMessage());
		}catch(IOException e)
		{
			strResult="error";
			MyLog.e(Constant.LogTag,"\t\t"+e);
			MyLog.d(Constant.LogTag, "\thttppost file error:"+e.getMessage());
		}catch(Exception e)
		{
			strResult = "error";
			MyLog.e(Constant.LogTag,"\t\t"+e);
			MyLog.d(Constant.LogTag, "\thttppost file error:"+e.getMessage());
		}finally
		{
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}
		return strResult;
	}	
}
