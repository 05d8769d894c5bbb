// Stand-in for the team process client API: the configuration that the process gives an advisor.
package com.ibm.team.process.common;

public interface IProcessConfigurationElement {
}
