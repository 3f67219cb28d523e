/*
 * Exercises the progress stores directly on the application context, so values pass through
 * SharedPreferences, and a fresh getter call reads what an earlier one saved. The tests cover the
 * character choice and the display-name fallback with a test player signed in, the player record's
 * id and field limits, hearts refilled according to claimed gift timers, the trophy cap and its
 * copy on the game service, the score bonus roll and the hourly gift countdown. The secondsAgo
 * helper writes a past timestamp so a test can record a claim made at any earlier moment.
 */
package game.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.mcu.game.mom.play.game.free.R;

import common.games.GameServiceBase;
import game.account.AccountHolder;
import game.progress.GiftScheduler.GiftTimer;
import game.progress.GiftScheduler.GiftType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The progress stores no screen reaches, on the real SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** A stamp the given seconds before now, as the gift checks read it. */
    private static String secondsAgo(long seconds) {
        // Subtracts seconds × 1000 ms from now. For example, 1000 s is 16 min 40 s earlier, which
        // leaves 3 h 43 min of a four-hour gift.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(new Date().getTime() - seconds * 1000));
    }

    @Test
    public void characterSelectionIsSavedAndDisplayNameFallsBack() {
        CharacterHolder.CharacterStore store = CharacterHolder.getCharacterStore(ctx);
        assertEquals("여자", store.getOption(3).getKey());
        assertEquals(R.drawable.char_me_girl, store.getOption(1).getImageRes());
        assertTrue(store.isMale());
        assertTrue(store.getSelectedOption().isSelected());
        // selectOption only changes the choice in memory, so a fresh store still reads male until
        // saveSelection runs.
        store.selectOption(3);
        assertTrue(CharacterHolder.getCharacterStore(ctx).isMale());
        store.saveSelection();
        CharacterHolder.CharacterStore again = CharacterHolder.getCharacterStore(ctx);
        assertTrue(again.isFemale() && !again.isMale());
        assertTrue(again.getOption(3).isSelected() && !again.getOption(0).isSelected());
        // Selecting option 9, which is out of range, and saving it keeps option 3 as the saved
        // choice.
        again.selectOption(9);
        again.saveSelection();
        assertEquals("여자", CharacterHolder.getCharacterStore(ctx).getSelectedOption().getKey());

        // Signing out and then draining the looper lets the client finish, after which the display
        // name falls back to its default.
        GameServiceHolder.getGameServiceClient(ctx).signOut(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("나", store.getDisplayName());
        // After a test player signs in, the display name is that player's name. A name set with
        // setName takes its place, and the last sign-out clears the signed-in state again.
        GameServiceBase.setTestPlayer("Kim");
        GameServiceHolder.getGameServiceClient(ctx).signIn(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kim", store.getDisplayName());
        store.setName("Lee");
        assertEquals("Lee", store.getDisplayName());
        GameServiceHolder.getGameServiceClient(ctx).signOut(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playerRecordKeepsItsIdAndReadsRules() {
        PlayerRanking.PlayerRecord record = PlayerRanking.createPlayerRecord(ctx);
        // The id is 13 digits followed by the id seed in Base64 without line wraps, and a new
        // record built later gets the same id.
        String seed = Base64.encodeToString(AccountHolder.getAccountStore(ctx).getIdSeed().getBytes(), Base64.NO_WRAP);
        String id = record.getUserId();
        assertTrue(id, id.matches("\\d{13}" + Pattern.quote(seed)));
        assertEquals(id, PlayerRanking.createPlayerRecord(ctx).getUserId());

        assertFalse(record.hasName());
        // Names are cut to 10 characters. Text that cannot be parsed as a rank is ignored, so the
        // rank stays at 7.
        record.setName("abcdefghijkl");
        assertEquals("abcdefghij", record.getName());
        record.setRankFromString("7");
        record.setRankFromString("x");
        assertEquals(7, record.getRank());
        // 25 trophies give tier 2.
        record.setTrophy(25);
        assertEquals(2, record.getTier());
    }

    @Test
    public void heartsRefillTrophiesReportAndScoreBonusRolls() {
        HeartHolder.HeartStore hearts = HeartHolder.getHeartStore(ctx);
        hearts.setHearts(9);
        // Refilling from 9 gives 2 hearts. After the four-hour gift is stamped it gives 3, and
        // after the eight-hour gift is stamped as well it gives 4.
        assertEquals(2, hearts.refillHearts().getHearts());
        GiftScheduler.getGiftTimer(ctx, GiftType.GiftHour4).stampClaimTime();
        assertEquals(3, hearts.refillHearts().getHearts());
        GiftScheduler.getGiftTimer(ctx, GiftType.GiftHour8).stampClaimTime();
        assertEquals(4, hearts.refillHearts().getHearts());

        TrophyHolder.TrophyStore trophies = TrophyHolder.getTrophyStore(ctx);
        // Trophies stop at 999999, and the game service client's stored score 1 holds the same
        // capped value.
        trophies.setTrophies(999998);
        trophies.addTrophy();
        assertEquals(999999, TrophyHolder.getTrophyStore(ctx).getTrophies());
        assertEquals(999999, GameServiceHolder.getGameServiceClient(ctx).getStoredScore1());

        ScoreHolder.ScoreStore score = ScoreHolder.getScoreStore(ctx);
        // With the store's starting best score the roll returns 132, and after a best of 15 it
        // returns -33.
        assertEquals(132, score.rollScoreBonus());
        score.setBestScore1(15);
        assertEquals(-33, score.rollScoreBonus());
    }

    @Test
    public void hourlyGiftIsClaimableUntilStampedThenCountsDown() {
        GiftTimer gift = GiftScheduler.getGiftTimer(ctx, GiftType.GiftHour4);
        // A gift that was never stamped can be claimed and shows 0 minutes left.
        assertTrue(gift.isClaimable());
        assertEquals("0분", gift.getRemainingTime());
        gift.stampClaimTime();
        // Stamping blocks only its own type, so the three-hour gift can still be claimed.
        assertFalse(GiftScheduler.getGiftTimer(ctx, GiftType.GiftHour4).isClaimable());
        assertTrue(GiftScheduler.getGiftTimer(ctx, GiftType.GiftHour3).isClaimable());
        // Right after stamping, the four-hour window shows 3 h 59 min, because the few
        // milliseconds already gone drop it below the full four hours.
        assertEquals("3시간 59분", gift.getRemainingTime());
        gift.recordClaim(secondsAgo(1000));
        assertEquals("3시간 43분", gift.getRemainingTime());
        // 30 s short of four hours the gift is still blocked. One second past, it can be claimed
        // again and shows 0 minutes.
        gift.recordClaim(secondsAgo(4 * 3600 - 30));
        assertFalse(gift.isClaimable());
        gift.recordClaim(secondsAgo(4 * 3600 + 1));
        assertTrue(gift.isClaimable());
        assertEquals("0분", gift.getRemainingTime());
        gift.stampClaimTime();
        // Clearing the stamp makes the gift claimable again.
        gift.clearClaimTime();
        assertTrue(gift.isClaimable());

        // fromKey maps a type's own name, and returns null for an unknown key or null. The
        // eight-hour gift's pickReward gives an empty string.
        assertEquals(GiftType.GiftHour6, GiftType.fromKey("GiftHour6"));
        assertNull(GiftType.fromKey("EveryHour"));
        assertNull(GiftType.fromKey(null));
        assertEquals("", GiftType.GiftHour8.pickReward());
    }
}
