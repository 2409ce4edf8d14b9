package com.webbase.spring.job;

import java.util.Date;
import java.util.concurrent.ScheduledFuture;

/**
 * 替身: 代替外部框架的作业. 在 applicationContext.xml 中声明: flag, name, 执行的 task, 间隔 period (毫秒).
 */
public class JobInfo implements Runnable {
	private String flag;
	private String name;
	private Runnable task;
	private long period;
	private String extParams;
	private volatile Date lastRun;
	private ScheduledFuture<?> future;

	public void run() {
		lastRun = new Date();
		task.run();
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTask(Runnable task) {
		this.task = task;
	}

	public long getPeriod() {
		return period;
	}

	public void setPeriod(long period) {
		this.period = period;
	}

	public String getExtParams() {
		return extParams;
	}

	void setExtParams(String extParams) {
		this.extParams = extParams;
	}

	public Date getLastRun() {
		return lastRun;
	}

	public boolean isRunning() {
		return future != null;
	}

	ScheduledFuture<?> getFuture() {
		return future;
	}

	void setFuture(ScheduledFuture<?> future) {
		this.future = future;
	}
}
