// Stand-in for the code analysis engine: the results of one analysis run.
package com.ibm.rsaz.analysis.core.history;

import com.ibm.rsaz.analysis.core.result.AbstractAnalysisResult;

import java.util.ArrayList;
import java.util.List;

public class AnalysisHistory {

	private final List<AbstractAnalysisResult> results = new ArrayList<AbstractAnalysisResult>();

	public List<AbstractAnalysisResult> getResults() {
		return results;
	}

}
