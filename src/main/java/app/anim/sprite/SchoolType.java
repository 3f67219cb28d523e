/*
 * Fixed set of eleven school tiers, each carrying a code, a display title, a description, a level
 * and a message list. fromLevel finds a tier by its level, and randomMessage picks one of its
 * messages.
 */
package app.anim.sprite;

import common.util.ListWrapper;
import common.util.RandomUtil;

import java.util.ArrayList;

public enum SchoolType {
  School1(
      "School1",
      "모두영재학교",
      "모두가 입학시험을 볼 수 있는\n" + "모두의 영재 학교입니다.",
      1,
      "", "", "", "", "", "", "", ""),
  School2(
      "School2",
      "바닥영재학교",
      "영재 중에 바닥권에 속하는 학교입니다.\n" + "상위 80% 이상의 학생만이 다닐 수 있습니다.",
      2,
      "", "", "", "", "", "", "", ""),
  School3(
      "School3",
      "초보영재학교",
      "영재 교육의 시작이라고 할 수 있죠.\n" + "상위 70% 이상의 학생만이 다닐 수 있습니다.",
      3,
      "", "", "", "", "", "", "", ""),
  School4(
      "School4",
      "기초영재학교",
      "영재 교육의 기초를 가르치는 학교입니다.\n" + "상위 60% 이상의 학생만이 다닐 수 있습니다.",
      4,
      "", "", "", "", "", "", "", ""),
  School5(
      "School5",
      "제법영재학교",
      "제법 영재 다운 학생을 가르치는 학교입니다.\n" + "상위 50% 이상의 학생만이 다닐 수 있습니다.",
      5,
      "", "", "", "", "", "", "", ""),
  School6(
      "School6",
      "나름영재학교",
      "나름 영재 다운 학생을 가르치는 학교입니다.\n" + "상위 45% 이상의 학생만이 다닐 수 있습니다.",
      6,
      "", "", "", "", "", "", "", ""),
  School7(
      "School7",
      "상위영재학교",
      "진정 상위권 학생을 가르치는 학교입니다.\n" + "상위 40% 이상의 학생만이 다닐 수 있습니다.",
      7,
      "", "", "", "", "", "", "", ""),
  School8(
      "School8",
      "동메달영재학교",
      "메달을 받을 수 있는 학생들이 다니는 학교입니다.\n" + "상위 35% 이상의 학생만이 다닐 수 있습니다.",
      8,
      "", "", "", "", "", "", "", ""),
  School9(
      "School9",
      "은메달영재학교",
      "은메달을 받을 수 있는 학생이 다니는 학교입니다.\n" + "상위 30% 이상의 학생만이 다닐 수 있습니다.",
      9,
      "", "", "", "", "", "", "", ""),
  School10(
      "School10",
      "금메달영재학교",
      "국내 최고의 영재학교입니다.\n" + "상위 25% 이상의 학생만이 다닐 수 있습니다.",
      10,
      "", "", "", "", "", "", "", ""),
  /**
   * Shares its title and description with School10, so only code and level tell the two apart.
   */
  School11(
      "School11",
      "금메달영재학교",
      "국내 최고의 영재학교입니다.\n" + "상위 25% 이상의 학생만이 다닐 수 있습니다.",
      11,
      "", "", "", "", "", "", "", "");

  /**
   * The trailing strings arrive as a varargs array and are turned into an ArrayList through
   * ListWrapper; every constant here passes eight.
   */
  SchoolType(String code, String title, String description, int level, String... messages) {
    this.code = code;
    this.title = title;
    this.description = description;
    this.level = level;
    this.messages = ListWrapper.of(messages).toArrayList();
  }

  /** 코드 */
  public String code;

  /** 제목 */
  public String title;

  /** 설명 */
  public String description;

  /** 레벨 */
  public int level;

  /** 메시지 목록 */
  public ArrayList<String> messages;

  /** 레벨에 맞는 항목을 찾는다. 없으면 null. */
  public static SchoolType fromLevel(int level) {
    // Scans in declaration order and returns the first match. Levels run 1 to 11 without repeats,
    // so any value outside that range, such as 0 or 12, gives null.
    for (SchoolType item : SchoolType.values()) {
      if (item.level == level) {
        return item;
      }
    }
    return null;
  }

  /**
   * Returns an empty string when the list has no entries; otherwise the index comes from
   * RandomUtil nextInt(matchSize) over the whole list.
   */
  public String randomMessage() {
    String message = "";
    int matchSize = messages.size();
    if (matchSize > 0) {
      int index = RandomUtil.get().nextInt(matchSize);
      message = messages.get(index);
    }
    return message;
  }
}
