package com.webbase.spring.job;

import java.util.List;

import org.springframework.scheduling.TaskScheduler;

/**
 * 替身: 代替外部框架的作业服务. 作业声明在 applicationContext.xml 中, 由 Spring 的 TaskScheduler 调度.
 */
public class JobService {
	private static JobService instance;

	private final TaskScheduler scheduler;
	private final List<JobInfo> jobs;

	public JobService(TaskScheduler scheduler, List<JobInfo> jobs) {
		this.scheduler = scheduler;
		this.jobs = jobs;
		instance = this;
	}

	private JobInfo find(String flag) {
		for (JobInfo job : jobs) {
			if (job.getFlag().equals(flag)) {
				return job;
			}
		}
		return null;
	}

	public static List<JobInfo> jobStatus() {
		return instance.jobs;
	}

	/**
	 * @return 启动成功返回 null, 否则返回原因
	 */
	public static synchronized String startJob(String extParams, String flag) {
		JobInfo job = instance.find(flag);
		if (job == null) {
			return "作业不存在: " + flag;
		}
		if (job.isRunning()) {
			return "作业已在运行: " + flag;
		}
		job.setExtParams(extParams);
		job.setFuture(instance.scheduler.scheduleAtFixedRate(job, job.getPeriod()));
		return null;
	}

	public static synchronized void stopJob(String flag) {
		JobInfo job = instance.find(flag);
		if (job != null && job.isRunning()) {
			job.getFuture().cancel(false);
			job.setFuture(null);
		}
	}
}
