// Stand-in for the team process client API: an operation that advisors check before it runs.
package com.ibm.team.process.common.advice;

public class AdvisableOperation {

	private final Object operationData;

	public AdvisableOperation(Object operationData) {
		this.operationData = operationData;
	}

	/**
	 * For a client deliver, the list of workspace resources that the delivered change sets touch.
	 */
	public Object getOperationData() {
		return operationData;
	}

}
