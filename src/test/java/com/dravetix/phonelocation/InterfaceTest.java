/*
 * Calls the static InterfaceManager methods directly, with no screen, and checks the answers they
 * post on EventBus as captured by Events, or the records the backend keeps. Events is opened
 * before the calls it must observe. events.await(type) waits for a posted event of the given type,
 * and the backend's locations map lets tests watch uploads and time updates. The last two tests
 * cover a token the backend no longer accepts and the pay calls.
 */
package com.dravetix.phonelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravetix.core.constants.FeatureEnum;
import com.dravetix.core.net.ApiResponse;
import com.dravetix.core.net.PagedList;
import com.dravetix.core.net.common.dto.AddLocationDto;
import com.dravetix.core.net.common.dto.LastLocationDto;
import com.dravetix.core.net.common.dto.QueryLocationHistoryDto;
import com.dravetix.core.net.common.dto.RequestFriendDto;
import com.dravetix.core.net.common.dto.UpdateFriendRemarkDto;
import com.dravetix.core.net.common.dto.FriendListDto;
import com.dravetix.core.net.common.event.FollowEvent;
import com.dravetix.core.net.common.event.RequestLocationEvent;
import com.dravetix.core.net.common.event.RequestLocationHomeEvent;
import com.dravetix.core.net.common.event.TokenEvent;
import com.dravetix.core.net.common.vo.LocationHistory;
import com.dravetix.core.net.common.vo.ProductVO;
import com.dravetix.core.net.common.vo.UserVO;
import com.dravetix.core.utils.CacheUtils;
import com.dravetix.phonelocation.InterfaceManager.FriendInterface;
import com.dravetix.phonelocation.InterfaceManager.HistoryInterface;
import com.dravetix.phonelocation.InterfaceManager.LocationInterface;
import com.dravetix.phonelocation.InterfaceManager.PayInterface;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import backend.BackendServer;

/**
 * The InterfaceManager calls against the backend stand-in, each posting its event.
 */
public class InterfaceTest extends AppTest {

    @Test
    public void friendCallsPostTheirAnswers() {
        register("13900000009", "pw");
        befriend("13800000001", "13800000002");
        Events events = new Events();
        FriendInterface.isNotFriend(new RequestFriendDto("13900000009", ""));
        // isNotFriend on a registered user who is not a friend answers with a successful
        // ApiResponse.
        assertTrue(events.await(ApiResponse.class).success());

        FriendInterface.updateFriendRemark(new UpdateFriendRemarkDto("13800000001", "老同学"));
        events.await(FollowEvent.class);
        FriendInterface.friendList(new FriendListDto(0));
        // The first friend in page 0 carries the remark set just before.
        UserVO friend = (UserVO) events.await(PagedList.class).getContent().get(0);
        assertEquals("13800000001", friend.getUserName());
        assertEquals("老同学", friend.getFriendRemark());
    }

    @Test
    public void locationCallsPostTheirAnswers() {
        befriend("13800000001", "13800000002");
        Events events = new Events();
        LocationInterface.addLocation(new AddLocationDto(31.23, 121.47, "上海市黄浦区南京东路", "上海市"));
        // Waiting here stores the Shanghai record before the Beijing one, so the record order
        // checked later is fixed.
        await(() -> backend.locations.containsKey("13800000002"));
        LocationInterface.addLocation(new AddLocationDto(39.91, 116.40, "北京市东城区长安街", "北京市"));
        LocationInterface.requestGetLocation("13800000001", 0);
        // A request to a friend answers 200, while the home request for an unregistered number
        // below answers 105.
        assertEquals(200, events.await(RequestLocationEvent.class).getCode());
        LocationInterface.requestGetLocationHome("13900000009", 0);
        assertEquals(105, events.await(RequestLocationHomeEvent.class).getCode());
        LocationInterface.replyGetLocation("13800000001", 0, true);
        await(() -> backend.locations.get("13800000002").size() == 2);
        // Index 1 is the Beijing record, and its time is later seen changing in place after
        // updateLocationTime.
        JsonObject last = backend.locations.get("13800000002").get(1);
        long added = last.get("time").getAsLong();
        LocationInterface.updateLocationTime(new LastLocationDto("13800000002"));
        await(() -> last.get("time").getAsLong() > added);

        login("13800000001", "pw");
        LocationInterface.lastLocation(new LastLocationDto("13800000002"));
        // The last location is the Beijing record, the one added last.
        assertEquals("北京市东城区长安街", events.await(LocationHistory.class).getAddress());
        HistoryInterface.history(new QueryLocationHistoryDto("13800000002", 0));
        List<?> history = events.await(List.class);
        assertEquals(2, history.size());
        // History comes back newest first: the Shanghai record, added first, sits at index 1.
        assertEquals("上海市黄浦区南京东路", ((LocationHistory) history.get(1)).getAddress());
        HistoryInterface.history(new QueryLocationHistoryDto("13900000009", 0));
        assertTrue(events.await(List.class).isEmpty());
        LocationInterface.lastLocation(new LastLocationDto("13800000001"));
        // A user with no records gets a LocationHistory with a null address, not an error.
        assertNull(events.await(LocationHistory.class).getAddress());
        // None of the calls above posted a TokenEvent.
        assertFalse(events.posted.stream().anyMatch(TokenEvent.class::isInstance));
    }

    @Test
    public void anExpiredTokenPostsTokenEvent() throws Exception {
        login("13800000001", "pw");
        backend.stop();
        // A fresh server replaces the one that issued the login's token, so every authenticated
        // call below is refused.
        backend = new BackendServer().start(BackendServer.PORT);
        Events events = new Events();
        FriendInterface.friendList(new FriendListDto(0));
        HistoryInterface.history(new QueryLocationHistoryDto("13800000001", 0));
        LocationInterface.requestGetLocation("13800000002", 0);
        LocationInterface.addLocation(new AddLocationDto(31.23, 121.47, "上海", "上海市"));
        // Four calls were made, and the count of 4 shows each one posted its own TokenEvent.
        await(() -> events.posted.stream().filter(TokenEvent.class::isInstance).count() == 4);
    }

    @Test
    public void payCallsListProductsAndRefreshFeatures() {
        login("13800000001", "pw");
        Events events = new Events();
        PayInterface.getProductList();
        List<?> products = events.await(List.class);
        assertEquals(2, products.size());
        assertEquals("定位月卡", ((ProductVO) products.get(0)).getName());

        assertFalse(CacheUtils.canUse(FeatureEnum.LOCATION));
        PayInterface.resetLoginData(null);
        // The refreshed features arrive, yet the unpaid user still cannot use LOCATION.
        await(() -> CacheUtils.getLoginData().getUserFeatures() != null);
        assertFalse(CacheUtils.canUse(FeatureEnum.LOCATION));
    }
}
