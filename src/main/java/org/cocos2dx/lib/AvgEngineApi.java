package org.cocos2dx.lib;

import android.util.Log;

public class AvgEngineApi
	{

	/**
	 * 设置存储路径
	 * @param resPath 完整路径名称
	 */
	public static void setCocosEngineResPath(String resPath)
	{
		Log.d("avg", "AvgEngineApi, setCocosEngineResPath");
		AvgNativeApi.setCocosEngineResPath(resPath);
	}
	
    /**
     * 初始化 JNI 接口，启动游戏引擎
     */
	public static boolean initCocosEngine(String inEnginePath)
	{
		Log.d("avg", "AvgEngineApi, initCocosEngine");
		return AvgNativeApi.initCocosEngine(inEnginePath);
	}
	
	/**
	 * 关闭游戏引擎
	 */
	public static void closeCocosEngine()
	{
		Log.d("avg", "AvgEngineApi, closeCocosEngine");
		{
			// The flag goes up before the native close so that an onPause arriving during shutdown
			// skips the engine calls. With no live activity, the native close still runs.
			AvgEngineActivity engineActivity = AvgEngineActivity.getInstance();
			if (engineActivity != null)
			{
				engineActivity.setCloseCocosEngineBegin(); // 设置了这个就不再 onPause 中调用引擎代码了。
			}
		}
		
		AvgNativeApi.closeCocosEngine();
	}
	
	/**
	 * 检查引擎是否在存储进度
	 * @return 返回引擎是否在存储进度
	 */
	public static boolean isSavingProfile()
	{
		// Unlike the other calls this one does not log, so it can be polled without filling the
		// log.
		return AvgNativeApi.isSavingProfile();
	}

	/**
	 * 设置用户信息
	 * @param inJsonInfo (IN)传输的json信息
	 * @param inRequestId (IN)设置的信息标识
	 */
	public static void setUserInfo(String inJsonInfo, int inRequestId)
	{
		Log.d("avg", "AvgEngineApi, setUserInfo");
		AvgNativeApi.setUserInfo(inJsonInfo, inRequestId);
	}
	
	/**
	 * 和cpp交互
	 * @param inCommendType (IN)交互类型
	 * @param inJsonInfo (IN)传输的json信息
	 * @param inRequestId (IN)设置的信息标识
	 */
	public static void SDK2CppCommendApi(String inCommendType, String inJsonInfo, String inRequestId)
	{
		// The request id is a String here but an int in setUserInfo, and each is handed to the
		// native side as given.
		AvgNativeApi.SDK2CppCommendApi(inCommendType, inJsonInfo, inRequestId);
	}
	
	/**
	 * 手动崩溃
	 */
	public static void makeCrash() {
		Log.d("avg", "AvgEngineApi, makeCrash");
		AvgNativeApi.makeCrash();
	}
	
	/**
	 * 设置游戏ID
	 * @param inGameId 游戏ID
	 */
	public static void setGameId(int inGameId)
	{
		Log.d("avg", "AvgEngineApi, setGameId");
		AvgNativeApi.setGameId(inGameId);
	}
	
	// 存储Native崩溃信息到路径
	public static void storeNativeCrashInfo(String inCrashFileName)
	{
		Log.d("avg", "AvgEngineApi, storeNativeCrashInfo");
		AvgNativeApi.storeNativeCrashInfo(inCrashFileName);
	}
	
	/**
	 * 设置游戏日志打印
	 * @param inPrint 是否打开日志
	 */
	public static void setCocosEngineLogPrint(boolean inPrint)
	{
		Log.d("avg", "AvgEngineApi, setCocosEngineLogPrint");
		AvgNativeApi.setCocosEngineLogPrint(inPrint);
	}
	
	/**
	 * 设置引擎路径
	 * @param inServerUrl 引擎URL
	 * @return 是否设置成功
	 */
	public static boolean setupCocosEnginePath(String inServerUrl)
	{
		Log.d("avg", "AvgEngineApi, setupCocosEnginePath");
		// Returns the native result unchanged, and false means the path was not set.
		return AvgNativeApi.setupCocosEnginePath(inServerUrl);
	}
	
	/**
	 * 获取游戏host
	 * @return 游戏host
	 */
	public static String getGameHost()
	{
		return AvgNativeApi.getHost();
	}
}
