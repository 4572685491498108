/*
 * Holds one download-progress record parsed from text split on "<>". Only a split giving exactly
 * five fields is used: fields 0, 1, 3 and 4 fill total, current, message and file location, and
 * field 2 is ignored. Any other shape keeps the defaults, which empty() recognises.
 */
package com.garrora;

class DownloadResponse {
	private long total = 0;
	private long current = 0;
	private String message = "Error";
	private String fileURL = "";

	private static final String FLAG = "<>";

	private DownloadResponse() {
	}

	public boolean empty() {
		if (total == 0 && current == 0 && "Error".equals(message) && "".equals(fileURL))
			return true;

		return false;
	}

	private void parse(String text) {
		// String.split drops trailing empty strings, so "100<>40<>x<>ok<>" gives four parts and
		// nothing is parsed; "100<>40<>x<>ok<>/f" sets total 100, current 40, message "ok",
		// fileURL "/f".
		String[] infos = text.split(FLAG);
		if (infos.length == 5) {
			// A non-numeric count here throws NumberFormatException out of parseByText.
			this.total = Long.valueOf(infos[0]);
			this.current = Long.valueOf(infos[1]);
			this.message = infos[3];
			this.fileURL = infos[4];
		}
	}

	public static DownloadResponse parseByText(String text) {
		if (text == null)
			return getEmpty();

		text = text.trim();

		DownloadResponse response = new DownloadResponse();
		response.parse(text);

		return response;
	}

	public static DownloadResponse getEmpty() {
		return new DownloadResponse();
	}

	public long getTotal() {
		return total;
	}

	public long getCurrent() {
		return current;
	}

	public String getMessage() {
		return message;
	}

	public String getFileURL() {
		return fileURL;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("下载总量：").append(this.getTotal()).append("\n").append("当前数量：").append(this.getCurrent()).append("\n")
				.append("返回消息：").append(this.getMessage()).append("\n").append("文件位置：").append(this.getFileURL()).append("\n");

		return sb.toString();
	}

	public boolean isFinished() {
		// With the defaults, 0 equals 0, so an empty response also reports finished.
		if (this.getCurrent() == this.getTotal())
			return true;

		return false;
	}
}
