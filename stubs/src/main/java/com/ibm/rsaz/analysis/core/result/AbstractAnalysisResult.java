// Stand-in for the code analysis engine: a result of a rule.
package com.ibm.rsaz.analysis.core.result;

import com.ibm.rsaz.analysis.core.element.AnalysisRule;

public abstract class AbstractAnalysisResult {

	private final AnalysisRule owner;

	protected AbstractAnalysisResult(AnalysisRule owner) {
		this.owner = owner;
	}

	public AnalysisRule getOwner() {
		return owner;
	}

}
