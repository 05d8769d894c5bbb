// Stand-in for the team process client API: an operation that advisors check; a deliver's data is its resources.
package com.ibm.team.process.common.advice;

public class AdvisableOperation {

	private final Object operationData;

	public AdvisableOperation(Object operationData) {
		this.operationData = operationData;
	}

	public Object getOperationData() {
		return operationData;
	}

}
