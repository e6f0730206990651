// Back-end stand-in: the calls of the account jobs (2-12) that Portal does not answer itself: the register form's zone and
// street lists of the city whose site is asked (ProfileCalls.zones), which the form asks for before anyone has signed in.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountCalls implements Portal.Part {
    @Override
    public String answer(Portal portal, Portal.Req r) throws Exception {
        if (!r.route.startsWith("my/getzone/getzone") || portal.sessionUser(r) != null) return null;
        String[] path = r.route.split("/");
        List<Object> out = new ArrayList<>();
        for (String[] z : ProfileCalls.zones(r))
            if (path[2].equals("getzone")) out.add(Map.of("fud", Integer.parseInt(z[0]), "zone", z[1]));
            else if (path.length > 3 && z[0].equals(path[3]))
                for (int i = 2; i < z.length; i++) out.add(Map.of("fid", z[0] + i, "name", z[i], "fup", z[0], "fupname", z[1]));
        return Portal.ok(out, "");
    }
}
