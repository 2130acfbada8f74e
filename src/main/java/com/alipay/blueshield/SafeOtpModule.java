/*
 * Produces one-time passwords through a native bridge event and reports sampled cost and error
 * codes. getOtpCommon encodes a string key as UTF-8 and passes a trailing 0, while
 * getOtpCommonWithSecret passes raw key bytes with a trailing 1; both return null on failure.
 * initialize stores the native init status, which every report from this class carries, creates a
 * crypto engine and keeps the application context. Two private routines queue background tasks on
 * a shared executor that compare a given OTP with the result of mEngine.invoke and report both
 * values and whether they match.
 */
package com.alipay.blueshield;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.alipaysecuritysdk.modules.edgescp.CryptoEngine;
import com.alipay.alipaysecuritysdk.modules.edgescp.CryptoFactory;
import com.alipay.alipaysecuritysdk.modules.edgescp.DeviceInfoUtil2;
import com.alipay.alipaysecuritysdk.modules.edgescp.EngineException;
import com.alipay.alipaysecuritysdk.modules.edgescp.ExecutorHolder;
import com.alipay.alipaysecuritysdk.modules.edgescp.MdapReporter;
import com.alipay.alipaysecuritysdk.modules.edgescp.SecLogger;
import com.alipay.alipaysecuritysdk.modules.edgescp.SteeSwitch;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class SafeOtpModule implements ISafeOtpModule {

	private static final Object LOCK = new Object();

	/**
	 * Starts at -1 and holds the native init status; every sampled report here sends it as the
	 * result string, not the call's own code.
	 */
	private int initStatus = -1;

	/**
	 * Volatile because the background comparison tasks read it from executor threads.
	 */
	private volatile ITrustedEngineModule.ITrustedEngine mEngine = null;

	/**
	 * Set at the end of initialize and passed to testCreateSteeInstance from the background tasks.
	 */
	private Context mContext = null;

	private boolean createFailed = false;
	public CryptoEngine cryptoInstance = null;

	private void testCreateSteeInstance(Context context) {
	}

	private void testSteeOtpSm3(final String orgOtp, final String seed, final String question, final long time, final int default_crct_len) {
		// Both gates are checked on the caller's thread, so nothing is queued when the switch is
		// off.
		if (!DeviceInfoUtil2.isSwitchOn(SteeSwitch.STEE_VM_OTP) || createFailed) {
			return;
		}
		// The finally block calls orgOtp.equals, so an empty or null OTP is rejected before any
		// task is scheduled.
		if (TextUtils.isEmpty(orgOtp)) {
			return;
		}

		ExecutorHolder steeExecutorHolder = ExecutorHolder.getInstance();
		// Runs later on the executor; the caller returns at once and the outcome appears only in
		// the report.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				testCreateSteeInstance(mContext);
				if (mEngine == null) {
					return;
				}
				long start = System.currentTimeMillis();
				String result = null;
				int rtn = 0;
				try {
					result = mEngine.invoke("stee_ta_c5b026a3c23ec27b120220713L", String.class, seed, question, time, default_crct_len);
				} catch (Throwable e) {
					if(e instanceof EngineException){
						EngineException eEx = (EngineException) e;
						rtn = 0;
					} else {
						rtn = -100;
					}
				} finally {
					Map<String, String> valueMap = new HashMap<String, String>();
					valueMap.put("stee_use_time", String.valueOf(System.currentTimeMillis() - start));
					valueMap.put("stee_rtv", String.valueOf(rtn));
					valueMap.put("stee_otp_org", orgOtp);
					valueMap.put("stee_otp_stee", result);
					// equals with a null result is false, giving "0".
					valueMap.put("stee_otp_equal", String.valueOf(orgOtp.equals(result) ? 1 : 0));
					DeviceInfoUtil2.report("stee", "otp_sm3_test", valueMap);
				}
			}
		};
		steeExecutorHolder.executor.execute(runnable);
	}

	private void testSteeOtpSHA1(final String orgOtp, final byte[] seed, final long time, final int default_crct_len) {
		if (!DeviceInfoUtil2.isSwitchOn(SteeSwitch.STEE_VM_OTP) || createFailed) {
			return;
		}
		// seed is checked here because the task reads seed.length when it runs.
		if (TextUtils.isEmpty(orgOtp) || seed == null) {
			return;
		}

		ExecutorHolder steeExecutorHolder = ExecutorHolder.getInstance();
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				testCreateSteeInstance(mContext);
				if (mEngine == null) {
					return;
				}
				long start = System.currentTimeMillis();
				String result = null;
				int rtn = 0;
				try {
					result = mEngine.invoke("stee_ta_c5b026a3c23ec27b220220713L", String.class, seed, seed.length, time, default_crct_len);
				} catch (Throwable e) {
					if(e instanceof EngineException){
						EngineException eEx = (EngineException) e;
						rtn = 0;
					} else {
						rtn = -100;
					}
				} finally {
					Map<String, String> valueMap = new HashMap<String, String>();
					valueMap.put("stee_use_time", String.valueOf(System.currentTimeMillis() - start));
					valueMap.put("stee_rtv", String.valueOf(rtn));
					valueMap.put("stee_otp_org", orgOtp);
					valueMap.put("stee_otp_stee", result);
					valueMap.put("stee_otp_equal", String.valueOf(orgOtp.equals(result) ? 1 : 0));
					// Uses a different event name from the SM3 comparison, so the two kinds of
					// result stay apart.
					DeviceInfoUtil2.report("stee", "otp_sm3_sha1_test", valueMap);
				}
			}
		};
		steeExecutorHolder.executor.execute(runnable);
	}

	@Override
	public String getOtpCommon(int algorithm, String key, String othercert, long time, int stringLen, int encrypt) {
		int rtn = 0;
		long start = System.currentTimeMillis();
		String result = null;
		try {
			// key must be non-null, because the NullPointerException from getBytes is not caught.
			result = (String) EdgeNativeImplBridge.scpInvokeEvent(
					-1572659691, algorithm, key.getBytes("UTF-8"), othercert,
					time, stringLen, encrypt, 0);
		} catch (EdgeException e) {
			// On failure result stays null, rtn holds the native code and the error is logged.
			rtn = e.getErrorCode();
			TrustedException re = new TrustedException(e.getErrorCode());
			SecLogger.logger.e("SEC_SDK-ttm", "Get Common OTP  fail:", re);
		} catch (UnsupportedEncodingException e) {
			rtn = -1;
		}
		long end = System.currentTimeMillis();
		// Whether to sample depends on this call's code, yet the reported result string is
		// initStatus.
		if (TrustedTerminalUtils.shouldSample(rtn)) {
			String rtnStr = String.valueOf(initStatus);
			String costStr = String.valueOf(end - start);
			String errorCountStr = String.valueOf(rtn);

			Map<String, String> valueMap = new HashMap<String, String>();
			valueMap.put("cost", costStr);
			valueMap.put("error", errorCountStr);
			MdapReporter.reportTtmInfo("SafeOtpModule", "getOtpCommon", rtnStr,
					valueMap);
		}
		return result;
	}

	@Override
	public String getOtpCommonWithSecret(int algorithm, byte[] key, String othercert, long time, int stringLen, int alreadyEncrypted) {
		int rtn = 0;
		long start = System.currentTimeMillis();
		String result = null;
		try {
			// The key goes through unencoded, and the trailing 1 differs from the 0 that
			// getOtpCommon passes.
			result = (String) EdgeNativeImplBridge.scpInvokeEvent(
					-1572659691, algorithm, key, othercert,
					time, stringLen, alreadyEncrypted, 1);
		} catch (EdgeException e) {
			rtn = e.getErrorCode();
			TrustedException re = new TrustedException(e.getErrorCode());
			SecLogger.logger.e("SEC_SDK-ttm", "Get Common OTP  fail:", re);
		}
		long end = System.currentTimeMillis();
		if (TrustedTerminalUtils.shouldSample(rtn)) {
			String rtnStr = String.valueOf(initStatus);
			String costStr = String.valueOf(end - start);
			String errorCountStr = String.valueOf(rtn);

			Map<String, String> valueMap = new HashMap<String, String>();
			valueMap.put("cost", costStr);
			valueMap.put("error", errorCountStr);
			// Reported under the same "getOtpCommon" name as the string-key variant, so the two
			// are counted together.
			MdapReporter.reportTtmInfo("SafeOtpModule", "getOtpCommon", rtnStr, valueMap);
		}
		return result;
	}

	@Override
	public int initialize(Context context) {
		long start = System.currentTimeMillis();
		int rtn = 0;
		int errorCode;
		try {
			// The native result is unboxed into initStatus; if the event throws, initStatus keeps
			// its previous value, -1 on the first call.
			this.initStatus = (Integer) EdgeNativeImplBridge
					.scpInvokeEvent(-1904161268);
			// On a normal return errorCode is -1, so a native status of 3 gives rtn = -1; after an
			// exception rtn takes the native code instead.
			errorCode = -1;
		} catch (EdgeException e) {
			errorCode = e.getErrorCode();
		}

		if (this.initStatus != 0) {
			rtn = errorCode;
		}

		// A null engine sets rtn to -2, replacing any earlier code.
		cryptoInstance = CryptoFactory.getInstance().createCryptoEngine();
		if (cryptoInstance == null) {
			rtn = -2;
		}
		if (rtn != 0) {
			TrustedException re = new TrustedException(rtn);
			SecLogger.logger.e("SEC_SDK-ttm", "Security OTP init fail:", re);
		}

		long end = System.currentTimeMillis();
		if (TrustedTerminalUtils.shouldSample(rtn)) {
			String rtnStr = String.valueOf(initStatus);
			String costStr = String.valueOf(end - start);
			String errorCountStr = String.valueOf(rtn);

			Map<String, String> valueMap = new HashMap<String, String>();
			valueMap.put("cost", costStr);
			valueMap.put("error", errorCountStr);
			MdapReporter.reportTtmInfo("SafeOtpModule", "initialize", rtnStr, valueMap);
		}

		// Stored even when initialization failed; context must be non-null.
		mContext = context.getApplicationContext();

		return rtn;
	}

	@Override
	public int finitialize() {
		// Nothing is released, so this always reports success.
		return 0;
	}

}
