/*
 * Downloads one URL on its own thread into a temp file named by the task id, then moves it into
 * the app directory under the same name. It reports percent progress and a final result to the
 * listener. run makes at most three attempts, counted in tryTime. destroy sets that counter to
 * three and clears isdownloading from another thread, so both loops stop, and it deletes the temp
 * and final files. urlConn and inputStream are fields so that destroy can close the connection in
 * use.
 */
package com.netease.avg.a13.common.download;

import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRunnable extends Thread {
	public String urlPath;

	HttpURLConnection urlConn;
	InputStream inputStream;
	public int type;
	String taskId = "";
	int tryTime = 0;
	DownloadListenner mDownloadListenner;
	boolean isdownloading = false;
	private long fileSize = 0L;

	public interface DownloadListenner {
		public void progress(int p);

		public void finish(boolean success);
	}

	public DownloadRunnable(String urlPath, String taskId,
			DownloadListenner mDownloadListenner) {
		this.urlPath = urlPath;
		this.mDownloadListenner = mDownloadListenner;
		this.taskId = taskId;
	}

	/**
	 * Deletes any existing destFile in the app directory, makes sure that directory exists, then
	 * moves tmpFile from the temp directory onto it. It returns the result of renameTo, so false
	 * means the move failed.
	 */
	public static boolean RenameFile(String tmpFile, String destFile) {
		File backup = new File(SDCardUtil.getAppDir() + destFile);
		if (backup.exists()) {
			backup.delete();
		}
		File file = new File(SDCardUtil.getAppTempDir() + tmpFile);
		File downloadFolder = new File(SDCardUtil.getAppDir());
		if (!downloadFolder.exists()) {
			downloadFolder.mkdirs();
		}
		return file.renameTo(backup);
	}

	/**
	 * Creates the temp directory if it is missing, and returns false if it cannot be made or the
	 * check throws. run ignores this result, so a missing directory surfaces later as a failed
	 * file open and a retry.
	 */
	private static boolean isFolderExist() {
		try {
			File folder = new File(SDCardUtil.getAppTempDir());
			if (!folder.exists() && !folder.mkdirs()) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Does its work on a separate thread, so closing the stream and disconnecting do not block the
	 * caller.
	 */
	public void destroy() {
		Thread destoryThread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					tryTime = 3;
					isdownloading = false;
					File file = new File(SDCardUtil.getAppTempDir() + taskId);
					if (file != null && file.exists()) {
						file.delete();
					}
					File f = new File(SDCardUtil.getAppDir() + taskId);
					if (f != null && f.exists()) {
						f.delete();
					}
					if (inputStream != null) {
						inputStream.close();
					}
					if (urlConn != null) {
						urlConn.disconnect();
					}
				} catch (Exception e) {

				}
			}
		});
		destoryThread.start();
	}

	@Override
	public void run() {
		boolean isSuccess = false;
		// Each pass is one attempt. tryTime reaches 3 on success or after the third failure, which
		// ends the loop.
		while (tryTime < 3) {
			isdownloading = true;
			RandomAccessFile os = null;
			try {
				isSuccess = false;
				urlConn = (HttpURLConnection) new URL(urlPath).openConnection();
				urlConn.setConnectTimeout(500000);
				urlConn.setReadTimeout(1000000);
				urlConn.disconnect();
				urlConn.setRequestProperty("Accept-Encoding",
						NTAvg.sAcceptEncoding);
				// 设置Referer
				urlConn.setRequestProperty("Referer", NTAvg.getReferer());
				// 获取文件大小
				fileSize = urlConn.getContentLength();
				long completeSize = 0;
				isFolderExist();
				String tmpFile =  SDCardUtil.getAppTempDir() + taskId;
                // Mode rwd writes content synchronously to the device. Presizing to a known length
                // reserves the whole file.
                os = new RandomAccessFile(tmpFile, "rwd");
                if (fileSize >= 0) {
                    os.setLength(fileSize);
                }
				inputStream = urlConn.getInputStream();
				byte[] b = new byte[4096];
				int cl = 0;
				while ((cl = inputStream.read(b)) != -1 && isdownloading) {
					// 保存数据
					os.write(b, 0, cl);
					completeSize += cl;
					// Percent of the expected length; for example, 2048 of 8192 bytes gives 25.
					int progress = (int) (completeSize * 100 / fileSize);// 获取当前下载进度
					if (mDownloadListenner != null) {
						mDownloadListenner.progress(progress);
					}
				}
				os.close();
				// A negative length means the server sent none, so any completed read counts.
				// Otherwise the byte count must match exactly.
				if (fileSize < 0 || completeSize == fileSize) {
					urlConn.getHeaderField("Content-Type");
					isSuccess = RenameFile(taskId, taskId);
					if (isSuccess && isdownloading) {
						tryTime = 3;
					} else {
						tryTime++;
					}
				} else {
					tryTime++;
				}
			} catch (Exception e) {
				tryTime++;
			} catch (Throwable e) {
				tryTime++;
				if (tryTime == 3 && mDownloadListenner != null) {
					mDownloadListenner.finish(false);
				}
				throw e;
			} finally {
				try {
					if (os != null) {
						os.close();
					}
				} catch (Exception ignored) {
				}
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (Exception ignored) {
				}
				if (urlConn != null) {
					urlConn.disconnect();
				}
			}
			// Only a count of exactly three reports a result. After destroy sets three, a further
			// increment takes it to four, so a cancelled download ends without calling finish.
			if (tryTime == 3 && mDownloadListenner != null) {
				mDownloadListenner.finish(isSuccess);
			}

		}
	};

}
