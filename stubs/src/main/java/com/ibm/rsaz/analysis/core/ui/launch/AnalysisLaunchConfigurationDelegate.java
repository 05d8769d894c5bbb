// Stand-in for the code analysis engine: checks each line of the resources against the rules.
package com.ibm.rsaz.analysis.core.ui.launch;

import com.ibm.rsaz.analysis.core.element.AnalysisRule;
import com.ibm.rsaz.analysis.core.history.AnalysisHistory;
import com.ibm.rsaz.analysis.core.history.AnalysisHistoryFactory;
import com.ibm.rsaz.analysis.core.result.BasicCodeReviewResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;

/**
 * Unlike this stub, the real analyzer's rules inspect parsed code rather than matching a regular
 * expression against each text line, and it records results per rule rather than once for every
 * matching line.
 */
public class AnalysisLaunchConfigurationDelegate extends LaunchConfigurationDelegate {

	private static final String DONE = "analysisDone"; //$NON-NLS-1$

	public ILaunch getLaunch(ILaunchConfiguration configuration, String mode) {
		// Eclipse's own Launch counts a launch with no processes or debug targets as not
		// terminated; this one reports terminated as soon as launch has set the DONE attribute.
		return new Launch(configuration, mode, null) {
			public boolean isTerminated() {
				return getAttribute(DONE) != null;
			}
		};
	}

	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
		Map<Pattern, AnalysisRule> rules = new HashMap<Pattern, AnalysisRule>();
		for (Map.Entry<String, String> entry : configuration.getAttribute("analysisRules", Map.<String, String>of()).entrySet()) { //$NON-NLS-1$
			AnalysisRule rule = new AnalysisRule();
			rule.setParameter("SEVERITY", entry.getValue()); //$NON-NLS-1$
			rules.put(Pattern.compile(entry.getKey()), rule);
		}
		AnalysisHistory history = new AnalysisHistory();
		for (Object resource : (List<?>) configuration.getAttributes().get("analysisResource")) { //$NON-NLS-1$
			IFile file = (IFile) resource;
			try (Scanner lines = new Scanner(file.getContents(), file.getCharset())) {
				while (lines.hasNextLine()) {
					String line = lines.nextLine();
					for (Map.Entry<Pattern, AnalysisRule> rule : rules.entrySet()) {
						if (rule.getKey().matcher(line).find()) {
							history.getResults().add(new BasicCodeReviewResult(rule.getValue(), file));
						}
					}
				}
			}
		}
		AnalysisHistoryFactory.instance().getHistoryList().add(0, history);
		launch.setAttribute(DONE, Boolean.TRUE.toString());
	}

}
