/*
 * Lists scheduled jobs and starts or stops one on request. execute loads the status of all jobs
 * from JobService. opt checks the submitted check code, the job flag and the operation, then calls
 * stopJob or startJob. When mode is 0 it reloads the full list; for any other mode it returns the
 * status result. Errors are reported through the inherited error messages rather than thrown.
 */
package com.evvevia.identity.action;

import com.fire.utils.StrUtils;
import com.vana.persistence.dao.SimpleDataProvider;
import com.webbase.action.PageSearchGridAction;
import com.webbase.spring.job.JobInfo;
import com.webbase.spring.job.JobService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 作业调度相关action
 * @实现：作业的一些操作
 */
public class JobAction extends PageSearchGridAction {

	private final static long serialVersionUID = 1;
	private List<JobInfo> jobList;
	private String idt;
	private String flag;
	private String opt;
	private String extParams;
	private int mode = 0;	//0 全部,其他 仅返回状态值
	/**
	 * Stays 1 unless startJob returns a non-empty message, in which case opt sets it to 0.
	 */
	private int status = 1;
	/*
	 * 页面主入口
	 */
	public String execute(){
		jobList = JobService.jobStatus();
		return SUCCESS;
	}
	/*
	 * 停止或启动作业
	 */
	public String opt(){
		// The checks run in order, so a bad check code hides a missing flag; operation names match
		// regardless of case, e.g. "STOP" stops the job.
		if( idt == null || "<JOB_CHECK_CODE>".compareTo(idt) != 0 ){
			addErrorMessages("校验码失效");
		}else if( flag == null || flag.length() == 0 || opt == null || opt.length() == 0 ){
			addErrorMessages("jobflag为空，或未指定操作类型");
		}else if( opt.compareToIgnoreCase("stop") == 0 ){
			JobService.stopJob(flag);
		}else if( opt.compareToIgnoreCase("start") == 0 ){
			String msg = JobService.startJob(extParams,flag);
			if( !StrUtils.isEmpty(msg) ){
				status = 0;
				addErrorMessages(msg);
			}
		}else{
			addErrorMessages("暂不支持的操作");
		}
		if( mode == 0 ) return execute();
		else return "status";
	}
	@Override
	protected SimpleDataProvider getDataProvider() {
		return null;
	}
	@Override
	protected String getDataSystem() {
		return null;
	}
	@Override
	public String getDefaultFuncName() {
		return null;
	}
	@Override	
	public void setDefaultInfo(HttpServletRequest request) {
	}
	public List<JobInfo> getJobList() {
		return jobList;
	}
	public void setJobList(List<JobInfo> jobList) {
		this.jobList = jobList;
	}
	public String getIdt() {
		return idt;
	}
	public void setIdt(String idt) {
		this.idt = idt;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getOpt() {
		return opt;
	}
	public void setOpt(String opt) {
		this.opt = opt;
	}
	public String getExtParams() {
		return extParams;
	}
	public void setExtParams(String extParams) {
		this.extParams = extParams;
	}
	public int getMode() {
		return mode;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	public int getStatus() {
		return status;
	}

}
