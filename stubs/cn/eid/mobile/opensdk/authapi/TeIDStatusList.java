// Stand-in for the eID (China) open SDK's carrier list out-parameter (cn.eid.mobile.opensdk.authapi), which
// no registry serves.
package cn.eid.mobile.opensdk.authapi;

import java.util.ArrayList;
import java.util.List;

public class TeIDStatusList {
    public List<TeIDStatus> statusList = new ArrayList<>();
}
