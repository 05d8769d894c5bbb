// Stand-in for the code analysis engine: a rule's result on a resource.
package com.ibm.rsaz.analysis.core.result;

import com.ibm.rsaz.analysis.core.element.AnalysisRule;

import org.eclipse.core.resources.IResource;

public class BasicCodeReviewResult extends AbstractAnalysisResult {

	private final IResource resource;

	public BasicCodeReviewResult(AnalysisRule owner, IResource resource) {
		super(owner);
		this.resource = resource;
	}

	public IResource getResource() {
		return resource;
	}

}
