/*
 * Mutable holder for one download task: its id, file name, total and downloaded byte counts, and a
 * downloading flag. Getters derive the percent progress and the file extension from these values.
 */
package com.netease.avg.a13.common.download;

public class TaskInfo {

	private String taskID;
	private String fileName;
	private long fileSize = 0;
	private long downFileSize = 0;
	private boolean isOnDownloading;

	public long getDownFileSize() {
		return downFileSize;
	}

	public String getFileName() {
		return fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	/**
	 * A total of zero keeps progress at 0 instead of dividing by zero; for example, 512 of 2048
	 * bytes gives 25.
	 */
	public int getProgress() {
		if (fileSize == 0) {
			return 0;
		}
		return (int) (downFileSize * 100 / fileSize);
	}

	public String getTaskID() {
		return taskID;
	}

	/**
	 * Returns the lowercased extension with its dot, taken from the last dot; for example,
	 * "Clip.MP4" gives ".mp4". It returns null if the name is null or has no dot.
	 */
	public String getType() {
		if (fileName != null) {
			String url = fileName.toLowerCase();
			if (url.contains(".")) {
				return url.substring(url.lastIndexOf("."), url.length());
			}
		}
		return null;
	}

	public boolean isOnDownloading() {
		return isOnDownloading;
	}

	public void setDownFileSize(long downFileSize) {
		this.downFileSize = downFileSize;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setOnDownloading(boolean isOnDownloading) {
		this.isOnDownloading = isOnDownloading;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

}
