/*
 * Unwraps the network reply to an OCR identification request and forwards it to the caller's
 * callback. Replies for which ToygerConfig's expiredCheck returns true on the elapsed time are
 * dropped, in both the success and error paths. A success reply is parsed as a ZimOcrResponse.
 * Only retCode "4000" with OCR info yields onSuccess with an OCRInfo; anything else goes to
 * onError.
 */
package elnedor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.ToygerConfig;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.network.model.ZimOcrResponse;

import java.util.Map;

public final class ZimOcrResponseCallback implements APICallback
{
	public final APICallback callback;
	public final String zimId;
	public final long startTime;
	public final Map requestParams;

	@Override
	public void onSuccess(Object paramObject)
	{
		final Map data = (Map)paramObject;
		if (!ToygerConfig.getInstance().expiredCheck(this.zimId, "OcrDevice", System.currentTimeMillis() - this.startTime))
		{
			// A null or empty reply map is ignored, so the caller gets neither success nor error.
			if (data != null && data.size() != 0)
			{
				final String dataJson = (String)data.get("data");
				ZimOcrResponse ocrResponse = null;
				try {
					ocrResponse = JSONObject.parseObject(dataJson, ZimOcrResponse.class);
					ocrResponse.fixParams();
				} catch (final Throwable t) {
					RecordService.getStackTraceString(t);
					if (ocrResponse == null) {
						ocrResponse = new ZimOcrResponse();
					}
					ocrResponse.retCode = null;
				}
				// The success path reads the caller's callback from the request map, while onError
				// uses the field; OcrIdentifyRequester sets both from the same object.
				final APICallback callback = (APICallback)this.requestParams.get("zimOcrIdentifyCallback");
				if (TextUtils.equals(ocrResponse.retCode, "4000"))
				{
					String ocrInfoStr = ocrResponse.ocrInfo;
					if (ocrInfoStr != null)
					{
						final OCRInfo ocrInfo = JSON.parseObject(ocrInfoStr, OCRInfo.class);
						if (callback != null) {
							callback.onSuccess(ocrInfo);
						}
						return;
					}
				}
				if (callback != null) {
					// The whole response is serialized as the message, with retCodeSub as the code
					// and "SERVER" as the third argument.
					callback.onError(ocrResponse.retCodeSub, JSON.toJSONString(ocrResponse), "SERVER");
				}
			}
		}
	}

	public ZimOcrResponseCallback(final String zimId, final long startTime, final Map requestParams, final APICallback callback)
	{
		this.zimId = zimId;
		this.startTime = startTime;
		this.requestParams = requestParams;
		this.callback = callback;
	}

	@Override
	public void onError(final String s, final String s2, final String s3)
	{
		if (!ToygerConfig.getInstance().expiredCheck(this.zimId, "OcrDevice", System.currentTimeMillis() - this.startTime) && this.callback != null) {
			this.callback.onError(s, s2, s3);
		}
	}
}
