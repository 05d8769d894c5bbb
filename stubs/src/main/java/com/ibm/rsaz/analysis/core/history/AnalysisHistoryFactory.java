// Stand-in for the code analysis engine: the analysis runs, newest first.
package com.ibm.rsaz.analysis.core.history;

import java.util.ArrayList;
import java.util.List;

public class AnalysisHistoryFactory {

	private static final AnalysisHistoryFactory INSTANCE = new AnalysisHistoryFactory();

	private final List<AnalysisHistory> historyList = new ArrayList<AnalysisHistory>();

	public static AnalysisHistoryFactory instance() {
		return INSTANCE;
	}

	public List<AnalysisHistory> getHistoryList() {
		return historyList;
	}

}
