// Stand-in for the code analysis engine: a parameter of a rule.
package com.ibm.rsaz.analysis.core.element;

public class AnalysisParameter {

	private final String value;

	public AnalysisParameter(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
