// Stand-in for the code analysis engine: a rule, which keeps its parameters by name.
package com.ibm.rsaz.analysis.core.element;

import java.util.HashMap;
import java.util.Map;

public class AnalysisRule {

	private final Map<String, AnalysisParameter> parameters = new HashMap<String, AnalysisParameter>();

	public void setParameter(String name, String value) {
		parameters.put(name, new AnalysisParameter(value));
	}

	public AnalysisParameter getParameter(String name) {
		return parameters.get(name);
	}

}
