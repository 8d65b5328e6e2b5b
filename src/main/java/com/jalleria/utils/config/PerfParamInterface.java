package com.jalleria.utils.config;

/** Interface definition that manages a single perf parameter
*/
public interface PerfParamInterface
{
    /** Access the perf param name
    * @return perf param name
    */
    public String getName ();

    /** Access the perf parameter value
    * @return perf parameter value
    */

    public String getValue ();

    /** Access the perf param description
    * @return perf param description
    */

    public String getDescription ();
}
