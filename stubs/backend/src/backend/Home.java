package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: banners (data/home.json), the user's products (home/product_list) and the
 * dashboard (homePage), whose figures come from the products, orders and team areas.
 */
public class Home implements Backend.Area {

    /** A banner: img is a key on the image host; type 1 an absolute url, 2 no link, else a path on the web host. */
    public static class Banner {
        public String img;
        public int type;
        public String url;
    }

    static class Data {
        List<Banner> banners = new ArrayList<>();
    }

    public final List<Banner> banners;
    private Backend backend;

    Home() {
        banners = Backend.load("home.json", Data.class).banners;
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("banner/list", request -> {
            request.user();
            return banners;
        });
        backend.route("home/product_list", request -> backend.products.homeProductList(request.user().id));
        backend.route("homePage", this::homePage);
    }

    static class HomePage {
        int activatedStatus;
        String productId;
        String productName;
        int requestNum;
        int newAgentNum;
    }

    /**
     * The activation state is that of the first product waiting for activation, if any (its
     * activate button opens that product), else of the first one, else 0 (no agent).
     */
    private Object homePage(Request request) {
        String uid = request.user().id;
        HomePage page = new HomePage();
        List<Products.Agency> agencies = backend.products.agencies(uid);
        Products.Agency agency = backend.products.pendingActivation(uid);
        if (agency == null && !agencies.isEmpty()) {
            agency = agencies.get(0);
        }
        if (agency != null) {
            page.activatedStatus = agency.status;
            page.productId = agency.productId;
            page.productName = backend.products.product(agency.productId).name;
        }
        page.requestNum = backend.orders.pendingSales(uid);
        for (Team.Recruit recruit : backend.team.recruits) {
            if (recruit.status == Team.PENDING && uid.equals(backend.team.auditor(recruit))) {
                page.newAgentNum++;
            }
        }
        return page;
    }
}
